package ads

/** The App's injector, under the name App casts its component to. */
typealias AdsComponent = app.ads.AppEntryPoint
