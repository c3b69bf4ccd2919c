/*
 * Multiple choice built on the single-choice view: rows, colours and locking are drawn the same
 * way, but a pick only flips its option and redraws. The answer goes out only when the commit
 * button is pressed.
 */
package com.draveno.homework.exam.view.proxy.question.item;

import com.draveno.detail.live.test.bean.QuestionOption;

/**
 * Multiple choice: a pick toggles an option; the commit button answers.
 */
public class MoreChooseViewProxy extends SingleChooseViewProxy {

    @Override
    protected boolean hasCommit() {
        return true;
    }

    @Override
    protected void choose(QuestionOption option) {
        // Picking again deselects, so any number of options may be chosen, including none;
        // observerAnswerd then re-enables or disables the commit button.
        option.setSelect(!option.isSelect());
        observerAnswerd();
    }
}
