package audio

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The AudioPlayer the app binds: it works on [workDispatcher] and reports on [mainDispatcher].
 */
class DefaultAudioPlayer(
    private val workDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) : AudioPlayer
