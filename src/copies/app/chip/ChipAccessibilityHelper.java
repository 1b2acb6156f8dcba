/*
 * Exposes a chip to accessibility services as virtual views: id 0 for the chip body and, when
 * shown, id 1 for its close icon. collectVirtualViews decides which ids exist,
 * populateVirtualViewNode fills each node, and onVirtualViewFocusChanged sets the close icon's
 * pressed look from the chip's r flag.
 */
package app.chip;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

import app.nodeinfo.NodeAction;
import app.nodeinfo.NodeInfo;
import app.touch.VirtualViewHelper;

import com.google.android.material.chip.Chip;
import com.indieblast.spaceawarrior.R;

import java.util.ArrayList;

public final class ChipAccessibilityHelper extends VirtualViewHelper {
    public final Chip chip;

    public ChipAccessibilityHelper(Chip chip, Chip host) {
        super(host);
        this.chip = chip;
    }

    @Override
    public final void collectVirtualViews(ArrayList arrayList) {
        int i = 0;
        arrayList.add(0);
        Rect rect = Chip.B;
        Chip localChip = this.chip;
        if (localChip.c()) {
            ChipDrawable chipDrawable = localChip.j;
            if (!(chipDrawable == null || !chipDrawable.closeIconVisible || localChip.m == null)) {
                i = 1;
            }
            if (i != 0) {
                arrayList.add(1);
            }
        }
    }

    @Override
    public final void populateVirtualViewNode(int i, NodeInfo nodeInfo) {
        AccessibilityNodeInfo accessibilityNodeInfo = nodeInfo.info;
        CharSequence charSequence = "";
        // Ids other than 1 stop here with no action, enabled state or class name set.
        if (i != 1) {
            accessibilityNodeInfo.setContentDescription(charSequence);
            accessibilityNodeInfo.setBoundsInParent(Chip.B);
            return;
        }
        Chip localChip = this.chip;
        CharSequence closeIconContentDescription = localChip.getCloseIconContentDescription();
        if (closeIconContentDescription != null) {
            accessibilityNodeInfo.setContentDescription(closeIconContentDescription);
        } else {
            // With no explicit close icon description, the chip text is formatted into a string
            // resource and trimmed. An empty chip text is substituted as an empty string.
            CharSequence text = localChip.getText();
            Context context = localChip.getContext();
            int descriptionRes = R.string.mtrl_chip_close_icon_content_description;
            if (!TextUtils.isEmpty(text)) {
                charSequence = text;
            }
            accessibilityNodeInfo.setContentDescription(context.getString(descriptionRes, charSequence).trim());
        }
        accessibilityNodeInfo.setBoundsInParent(Chip.a(localChip));
        // The click action and Button class name let services present the close icon as a
        // pressable button.
        nodeInfo.addAction(NodeAction.CLICK);
        accessibilityNodeInfo.setEnabled(localChip.isEnabled());
        nodeInfo.setClassName(Button.class.getName());
    }

    @Override
    public final void onVirtualViewFocusChanged(int i, boolean pressed) {
        boolean changed;
        Chip localChip = this.chip;
        // Only id 1 updates r, and other ids reapply the current r. When r is true the close icon
        // gets pressed and enabled. When it is false it gets DEFAULT_STATE. The chip refreshes
        // only if setCloseIconState reports a change.
        if (i == 1) {
            localChip.r = pressed;
        }
        ChipDrawable chipDrawable = localChip.j;
        int[] state;
        if (localChip.r) {
            state = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled};
        } else {
            state = ChipDrawable.DEFAULT_STATE;
        }
        if (chipDrawable.closeIcon != null) {
            changed = chipDrawable.setCloseIconState(state);
        } else {
            changed = false;
        }
        if (changed) {
            localChip.refreshDrawableState();
        }
    }
}
