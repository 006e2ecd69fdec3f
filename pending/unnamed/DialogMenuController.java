/*
 * Connects a PopupDialog showing a sub-menu to that menu and its ListPresenter. Item clicks in the
 * dialog run the matching menu item, Menu and Back keys close the menu, other keys go to the
 * menu's shortcuts, and dismissing the dialog reports the close to the presenter. All three fields
 * must be set before the dialog delivers any callback.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

public final class DialogMenuController implements DialogInterface.OnKeyListener, DialogInterface.OnClickListener, DialogInterface.OnDismissListener, MenuCloseCallback {
    public SubOptionsMenu menu;
    public PopupDialog dialog;
    public ListPresenter menuBuilder;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        ListPresenter listPresenter = this.menuBuilder;
        if (listPresenter.adapter == null) {
            // The adapter is created on first use so the clicked position can be mapped to a menu
            // item.
            listPresenter.adapter = new ListPresenterAdapter(listPresenter);
        }
        OptionsMenuItem item = listPresenter.adapter.getItem(i);
        this.menu.performItemAction(item, null, 0);
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        this.menuBuilder.onCloseMenu(this.menu, true);
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        OptionsMenu optionsMenu = this.menu;
        // Key code 82 is Menu and 4 is Back.
        if (i == 82 || i == 4) {
            // On the first key-down (action 0, no repeat), starts tracking so the matching key-up
            // is recognised as belonging to this dialog.
            if (keyEvent.getAction() == 0 && keyEvent.getRepeatCount() == 0) {
                Window window = this.dialog.getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    if (decorView != null) {
                        KeyEvent.DispatcherState keyDispatcherState = decorView.getKeyDispatcherState();
                        if (keyDispatcherState != null) {
                            keyDispatcherState.startTracking(keyEvent, this);
                            return true;
                        }
                    }
                }
            } else if (keyEvent.getAction() == 1 && !keyEvent.isCanceled()) {
                Window window2 = this.dialog.getWindow();
                if (window2 != null) {
                    View decorView2 = window2.getDecorView();
                    if (decorView2 != null) {
                        KeyEvent.DispatcherState keyDispatcherState2 = decorView2.getKeyDispatcherState();
                        if (keyDispatcherState2 != null && keyDispatcherState2.isTracking(keyEvent)) {
                            optionsMenu.close(true);
                            dialogInterface.dismiss();
                            return true;
                        }
                    }
                }
            }
        }
        // Reached for other keys, and for Menu or Back when no window, decor view or dispatcher
        // state is available.
        return optionsMenu.performShortcut(i, keyEvent, 0);
    }

    @Override // unnamed.MenuCloseCallback
    public final void onCloseMenu(OptionsMenu optionsMenu, boolean z) {
        // Dismisses the dialog when every menu is closing, or when the closing menu is this
        // dialog's own.
        if (z || optionsMenu == this.menu) {
            PopupDialog popupDialog = this.dialog;
            if (popupDialog != null) {
                popupDialog.dismiss();
            }
        }
    }

    @Override // unnamed.MenuCloseCallback
    public final boolean onOpenSubMenu(OptionsMenu optionsMenu) {
        // Returning false leaves sub-menu opening to other callbacks.
        return false;
    }
}
