/*
 * Contract for a producer whose work can be committed or rolled back.
 */
package com.ai.aif.msgframe;

public interface MfProducerTxClient {
	void commit() throws Exception;

	void rollback() throws Exception;
}
