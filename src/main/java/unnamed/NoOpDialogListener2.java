/*
 * A dialog click listener that takes no action on click; both it and its constructor have empty
 * bodies.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3298892.view.WeShopLoginView;

public final class NoOpDialogListener2 implements DialogInterface.OnClickListener
{
    public NoOpDialogListener2(WeShopLoginView view)
    {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
    }
}
