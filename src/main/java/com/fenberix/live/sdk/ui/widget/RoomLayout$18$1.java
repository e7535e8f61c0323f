/*
 * Emoji panel callback: a selected emoji becomes a SpannableString through FaceConversionUtil and
 * is appended to the chat input. Delete removes either one trailing character or a whole trailing
 * token that starts with "/".
 */
package com.fenberix.live.sdk.ui.widget;

import android.text.SpannableString;

import com.fenberix.live.sdk.ui.view.face.ChatEmoji;
import com.fenberix.live.sdk.ui.view.face.FaceConversionUtil;
import com.fenberix.live.sdk.ui.view.face.FaceRelativeLayout$OnCorpusSelectedListener;

class RoomLayout$18$1 implements FaceRelativeLayout$OnCorpusSelectedListener {
    final RoomLayout$18 outer;

    RoomLayout$18$1(RoomLayout$18 outer) {
        this.outer = outer;
    }

    @Override
    public void onCorpusSelected(ChatEmoji emoji) {
        SpannableString faceText = FaceConversionUtil.getInstace().addFace(outer.roomLayout.context.getApplicationContext(), emoji.getId(), emoji.getCharacter());
        outer.roomLayout.live_sdk_edit_message.append(faceText);//将表情插入在发送表情栏里
    }

    @Override
    public void onCorpusDeleted() {
        String str = outer.roomLayout.live_sdk_edit_message.getText().toString();
        int length;
        int slashIndex;
        // Empty input leaves nothing to delete; with no "/" anywhere, only the last character is
        // removed.
        if ((str != null) && (str.length() > 0)) {
            length = str.length();
            slashIndex = str.lastIndexOf("/");
            if (slashIndex == -1) {
                outer.roomLayout.live_sdk_edit_message.getText().delete(length - 1, length);
                return;
            }
        } else {
            return;
        }
        // Example: for "hi/abc", length 6 minus slash index 2 gives 4, which is not over 5, so
        // "/abc" is deleted whole; for "/abcdef", 7 minus 0 gives 7, so only "f" goes.
        if (length - slashIndex > 5) {
            outer.roomLayout.live_sdk_edit_message.getText().delete(-1 + length, length);
            return;
        }
        outer.roomLayout.live_sdk_edit_message.getText().delete(slashIndex, length);
    }
}
