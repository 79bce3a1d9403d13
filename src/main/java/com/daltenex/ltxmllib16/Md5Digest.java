/*
 * Holds MD5 state: four words set to the standard MD5 initial values, a running byte count and a
 * 64-byte block buffer. The copy constructor duplicates all three into freshly allocated arrays.
 */
package com.daltenex.ltxmllib16;

final class Md5Digest {
	int[] digestState;
	long byteCount;
	byte[] buffer = new byte[64];

	public Md5Digest() {
		byteCount = 0;

		digestState = new int[4];

		digestState[0] = 0x67452301;
		digestState[1] = 0xefcdab89;
		digestState[2] = 0x98badcfe;
		digestState[3] = 0x10325476;
	}

	public Md5Digest(Md5Digest transferFrom) {
		this();

		for (int i = 0; i < buffer.length; i++) {
			buffer[i] = transferFrom.buffer[i];
		}

		for (int i = 0; i < digestState.length; i++) {
			digestState[i] = transferFrom.digestState[i];
		}

		byteCount = transferFrom.byteCount;
	}
}
