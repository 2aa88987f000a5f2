/*
 * Keeps a per-thread list of transactional producer clients, created on the first add and shared
 * by reference with the getter.
 */
package com.ai.aif.msgframe;

import java.util.ArrayList;
import java.util.List;

public class ClientFactory {
	private static final ThreadLocal<List<MfProducerTxClient>> txClients = new ThreadLocal<>();

	/**
	 * Null until this thread's first add.
	 */
	public static List<MfProducerTxClient> getCurrenTxClient() {
		return txClients.get();
	}

	public static void addTxClient(MfProducerTxClient client) {
		if (txClients.get() == null) {
			txClients.set(new ArrayList<>());
		}
		txClients.get().add(client);
	}
}
