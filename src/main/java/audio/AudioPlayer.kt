package audio

/**
 * Plays the app's sounds; bound in Koin's analyticsModule.
 */
interface AudioPlayer
