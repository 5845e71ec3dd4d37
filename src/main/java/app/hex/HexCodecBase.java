/*
 * Abstract Codec subtype that adds no members of its own.
 */
package app.hex;

public abstract class HexCodecBase extends Codec {}
