/*
 * Pairs an empty presenter contract with a view contract that receives either loaded dialogue data
 * or an error message.
 */
package com.velridex.client.ui.dialogue;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.dialogue.DialogueBean;

public class DialogueIndexConstract {

    public interface Presenter {

    }

    public interface View extends IBaseView {

        void showDialogue(DialogueBean dialogueBean);

        void showError(String msg);
    }

}
