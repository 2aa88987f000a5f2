/*
 * Commits or rolls back each transactional producer client that ClientFactory returns for the
 * current context, logging the start and end of each pass. A failed commit triggers a rollback
 * over the same list and is rethrown wrapped, while a failed rollback is only logged.
 */
package com.ai.aif.msgframe.auto.commit;

import com.ai.aif.msgframe.ClientFactory;
import com.ai.aif.msgframe.MfProducerTxClient;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MsgTransactionManager {
	private static transient Log log = LogFactory.getLog(MsgTransactionManager.class);

	public void commit() {
		try {
			List<MfProducerTxClient> clientList = ClientFactory.getCurrenTxClient();
			// A null list means there are no transactional clients, so nothing is committed or
			// logged.
			if (clientList != null) {
				log.error("开始提交事务消息");
				for (MfProducerTxClient client : clientList) {
					client.commit();
				}
				log.error("消息事务提交成功");
			}
		} catch (Throwable t) {
			log.error("消息事务提交失败,事务将回滚", t);
			// Rollback never throws, so the original Throwable is the one rethrown, even if some
			// clients had already committed.
			this.rollback();
			throw new RuntimeException(t);
		}
	}

	public void rollback() {
		try {
			List<MfProducerTxClient> clientList = ClientFactory.getCurrenTxClient();
			if (clientList != null) {
				log.error("开始回滚事务消息");
				for (MfProducerTxClient client : clientList) {
					client.rollback();
				}
				log.error("消息事务回滚成功");
			}
		} catch (Throwable t) {
			// The failure is swallowed here, so a rollback called from commit cannot replace
			// commit's exception.
			log.error("消息事务回滚失败", t);
		}
	}
}
