package app.binding

/** The My creation tab collector's name for the screen's binding. */
typealias ScreenBinding = databinding.ActivityMyCreationBinding
