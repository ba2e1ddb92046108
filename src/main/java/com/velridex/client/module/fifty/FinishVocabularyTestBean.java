/*
 * Binds BaseDataT to a single FinishVocabularyTestBaseBean payload and adds no members.
 */
package com.velridex.client.module.fifty;

import com.client.ytkorean.library_base.module.BaseDataT;

public class FinishVocabularyTestBean extends BaseDataT<FinishVocabularyTestBaseBean> {
    }
