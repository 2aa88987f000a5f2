/*
 * Checks the transaction manager with fake clients bound to the current thread; each logs +name on
 * commit or -name on rollback to one buffer and throws when that entry matches its failing value.
 */
package com.ai.aif.msgframe.auto.commit;

import static org.junit.Assert.assertEquals;

import com.ai.aif.msgframe.ClientFactory;
import com.ai.aif.msgframe.MfProducerTxClient;

import org.junit.Before;
import org.junit.Test;

public class MsgTransactionManagerTest {
	private final StringBuilder calls = new StringBuilder();

	private void bind(String name, String failing) {
		ClientFactory.addTxClient(new MfProducerTxClient() {
			public void commit() throws Exception {
				call("+" + name);
			}

			public void rollback() throws Exception {
				call("-" + name);
			}

			private void call(String call) throws Exception {
				calls.append(call);
				if (call.equals(failing)) {
					throw new Exception();
				}
			}
		});
	}

	@Before
	public void unbind() {
		// Binding first ensures the thread's list exists, so clear cannot hit null and drops
		// clients left by earlier tests.
		bind("", "");
		ClientFactory.getCurrenTxClient().clear();
	}

	@Test(expected = RuntimeException.class)
	public void commitFailureRollsBackAll() {
		bind("a", "");
		bind("b", "+b");
		bind("c", "");
		try {
			new MsgTransactionManager().commit();
		} finally {
			// Commit halts at b, then every client is rolled back in order.
			assertEquals("+a+b-a-b-c", calls.toString());
		}
	}

	@Test
	public void rollbackFailureIsNotThrown() {
		bind("a", "");
		bind("b", "-b");
		bind("c", "");
		new MsgTransactionManager().rollback();
		assertEquals("-a-b", calls.toString());
	}
}
