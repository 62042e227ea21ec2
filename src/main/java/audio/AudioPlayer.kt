package audio

/**
 * Plays the app's sounds; bound in Koin's audioModule.
 */
interface AudioPlayer
