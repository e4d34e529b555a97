package app.dialogs

/** The postpone dialog's listeners under the names the dialog uses. */
typealias PostponeClickListener = PresetTimeClickListener

typealias PostponeSliderListener = SliderChangeListener
