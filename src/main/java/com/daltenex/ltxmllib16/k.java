package com.daltenex.ltxmllib16;

/**
 * The licence state that every public serialise and load entry point checks. Registered keys are
 * recorded by l, but this project holds no key verifier of the maker's, so no key is accepted: the
 * trial counts as expired on every machine, whatever is registered, and the public entry points
 * refuse.
 */
final class k
{
	private static boolean expired = true;

	static boolean noBanner = false;

	private k()
	{
	}

	/**
	 * Settles the licence state from the registrations l holds. None can be verified, so the
	 * state stays expired.
	 */
	static void g()
	{
		expired = true;
	}

	/**
	 * True while no registered licence is valid.
	 */
	static boolean b()
	{
		return expired;
	}

	/**
	 * From now on no banner comment is written.
	 */
	static void f()
	{
		noBanner = true;
	}
}
