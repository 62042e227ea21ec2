package app.channels;

/**
 * Both sides of a channel.
 */
public interface Channel extends SendChannel, ReceiveChannel {
}
