/*
 * Binds BaseDataT to a list of FinishVocabularyTestBaseBean entries and adds no members.
 */
package com.velridex.client.module.fifty;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

public class FinishVocabularyTestListBean extends BaseDataT<List<FinishVocabularyTestBaseBean>> {
    }
