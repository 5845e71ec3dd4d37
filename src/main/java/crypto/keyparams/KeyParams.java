/*
 * Holds two int fields, keySize_ and version_, with field numbers 2 and 3. Both rest on one shared
 * default instance, which the static initializer creates and passes to x_2.t. newBuilder and
 * parseFrom start from that default instance, and i returns a different object for each method
 * ordinal.
 */
package crypto.keyparams;

import app.util.Ordinals;
import com.google.crypto.tink.shaded.protobuf.b1_2;
import com.google.crypto.tink.shaded.protobuf.d0_2;
import com.google.crypto.tink.shaded.protobuf.i_2;
import com.google.crypto.tink.shaded.protobuf.o_2;
import com.google.crypto.tink.shaded.protobuf.w_2;
import com.google.crypto.tink.shaded.protobuf.x0_2;
import com.google.crypto.tink.shaded.protobuf.x_2;

public final class KeyParams
		extends x_2 {
	private int keySize_;
	public static final int KEY_SIZE_FIELD_NUMBER = 2;
	private int version_;
	public static final int VERSION_FIELD_NUMBER = 3;
	private static final KeyParams DEFAULT_INSTANCE;

	static {
		DEFAULT_INSTANCE = new KeyParams();
		x_2.t(KeyParams.class, DEFAULT_INSTANCE);
	}

	public final int getKeySize() {
		return keySize_;
	}

	/**
	 * Static; it writes the field directly on the given instance. version_ has no setter here.
	 */
	public static void setKeySize(KeyParams keyParams, int value) {
		keyParams.keySize_ = value;
	}

	public static KeyParamsBuilder newBuilder() {
		return (KeyParamsBuilder) DEFAULT_INSTANCE
				.h();
	}


	public static KeyParams parseFrom(
			i_2 data,
			o_2 extensionRegistry)
			throws d0_2 {
		return (KeyParams) x_2.r(DEFAULT_INSTANCE, data, extensionRegistry);
	}


	@Override
	public final Object i(int method) {

		// Ordinals 0 to 6 each return their own object; any other ordinal falls out of the switch
		// and throws UnsupportedOperationException.
		switch (Ordinals.ordinal(method)) {
			case 0x00:
				return (byte) 1;
			case 0x01:
				return null;
			case 0x02:
				Object[] objects =
						new Object[]{
								"keySize_",
								"version_",
						};
				String info =
						"";
				return new b1_2(DEFAULT_INSTANCE, info, objects);
			case 0x03:
				return new KeyParams();
			case 0x04:
				return new KeyParamsBuilder(DEFAULT_INSTANCE);
			case 0x05:
				return DEFAULT_INSTANCE;
			case 0x06:
				x0_2
						parser = PARSER;
				// Double-checked locking: PARSER is volatile and is read again under the class
				// lock, so threads that race here end up sharing one parser.
				if (parser == null) {
					synchronized (KeyParams.class) {
						parser = PARSER;
						if (parser == null) {
							PARSER =
									parser =
											new w_2();
						}
					}
				}
				return parser;
		}
		throw new UnsupportedOperationException();
	}

	private static volatile x0_2 PARSER;
}
