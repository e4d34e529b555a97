package app.ui.touch

/** The listener a MyAppBarLayout hands its expanded/collapsed changes to (the home screen's app bar listener). */
interface StateChangeListener
