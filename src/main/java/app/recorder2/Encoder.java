package app.recorder2;

/**
 * Marks the encoder holders (video, audio and AAC) that a CodecCallback can belong to.
 */
public interface Encoder {
}
