package ads

/** The App's injector: the singleton component that App's component manager builds. */
interface AdsComponent
