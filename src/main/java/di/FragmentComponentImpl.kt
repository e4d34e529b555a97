package di

/** The fragment component, under the name the home screen's injector casts to. */
typealias FragmentComponentImpl = app.ads.FeatureComponent
