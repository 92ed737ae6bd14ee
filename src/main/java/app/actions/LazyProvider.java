/*
 * Builds adapters for several screens on demand, chosen by the variant passed to the constructor.
 * Variants 3, 6, 7 and 10 attach callback objects to the adapter they create before returning it.
 * Variants 5, 11, 15 and 16 return the unit value, the same as the default branch.
 */
package app.actions;

import app.adapter.NavigationAdapter;
import app.album.AlbumItemInflater;
import app.album.AlbumSelectAdapter;
import app.ui.adapter.BackgroundAdapter;
import app.ui.adapter.PositionCallback;
import app.ui.adapter.StickerAdapter;
import app.ui.adapter.TextColorAdapter;
import app.ui.adapter.TextColorBindingInflaterKt;
import ui.dialog.ChoiceDialog;
import ui.dialog.ColorPickerDialog;
import ui.dialog.ConfirmDialog;
import avatar.ChooseAvatarAdapter;
import callback.IndexedAction;

import com.mirodor.anime.cute.avatar.creator.ui.add_character.AddCharacterActivity;
import com.mirodor.anime.cute.avatar.creator.ui.choose_avatar.ChooseAvatarActivity;
import com.mirodor.anime.cute.avatar.creator.ui.customize.CustomizeActivity;
import com.mirodor.anime.cute.avatar.creator.ui.my_creation.MyCreationActivity;
import com.mirodor.anime.cute.avatar.creator.ui.view.ViewActivity;

import kotlin.Unit;

/**
 * Provider whose invoke() result is chosen by variant. Each call builds a new object. Any variant
 * without a case of its own takes the default branch, which returns the shared unit value.
 */
public final class LazyProvider implements kotlin.jvm.functions.Function0 {
    /**
     * Set at construction and never changed. The values 8, 9 and 12 to 14, and any other value
     * without a case, fall to the default branch.
     */
    public final int variant;

    public LazyProvider(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        // The unused static reads below only make sure the owning class is initialized.
        switch (variant) {
            case 0: {
                int requestCode = AddCharacterActivity.REQUEST_CODE;
                return new BackgroundAdapter(1);
            }
            // Variants 1 and 2 build the same kind of StickerAdapter, and each call makes a new
            // one.
            case 1: {
                int requestCode = AddCharacterActivity.REQUEST_CODE;
                return new StickerAdapter();
            }
            case 2: {
                int requestCode = AddCharacterActivity.REQUEST_CODE;
                return new StickerAdapter();
            }
            case 3: {
                int requestCode = AddCharacterActivity.REQUEST_CODE;
                TextColorAdapter textColorAdapter = new TextColorAdapter(TextColorBindingInflaterKt.getTextColorBindingInflater());
                // The item-click callback is itself a LazyProvider of variant 5, whose invoke()
                // only returns unit.
                textColorAdapter.onItemClick = new LazyProvider(5);
                textColorAdapter.onColorPick = new IndexedAction(4);
                // The initial selection is set to position 1 before the adapter is returned, so
                // callers receive it with that selection already in place.
                textColorAdapter.setSelectedPosition(1);
                return textColorAdapter;
            }
            case 4: {
                int requestCode = AddCharacterActivity.REQUEST_CODE;
                return new BackgroundAdapter(0);
            }
            case 5:
                // Returns the unit value directly, without the static read the other
                // unit-returning cases make. This is the case used as the text color adapter's
                // item-click callback.
                return unit;
            case 6: {
                int initialValue = ChooseAvatarActivity.initialValue;
                ChooseAvatarAdapter avatarAdapter = new ChooseAvatarAdapter();
                avatarAdapter.onItemClick = new IndexedAction(5);
                return avatarAdapter;
            }
            case 7: {
                int initialValue = CustomizeActivity.initialValue;
                NavigationAdapter navigationAdapter = new NavigationAdapter(NavigationAdapter.Companion.getDIFF_CALLBACK());
                navigationAdapter.onItemClick = new PositionCallback(1);
                return navigationAdapter;
            }
            case 10: {
                int tabCharacter = MyCreationActivity.TAB_CHARACTER;
                AlbumSelectAdapter albumSelectAdapter = new AlbumSelectAdapter(AlbumItemInflater.INSTANCE);
                // Four handlers are set here. Items come from IndexedAction variant 8. Selection
                // and remove-click share PositionCallback variant 1, and long-click uses variant
                // 5.
                albumSelectAdapter.itemFactory = new IndexedAction(8);
                albumSelectAdapter.onItemSelect = new PositionCallback(1);
                albumSelectAdapter.onRemoveClick = new PositionCallback(1);
                albumSelectAdapter.onItemLongClick = new PositionCallback(5);
                return albumSelectAdapter;
            }
            case 11: {
                int initialValue = ViewActivity.initialValue;
                return unit;
            }
            case 15: {
                int defaultIndex = ColorPickerDialog.defaultIndex;
                return unit;
            }
            case 16: {
                int defaultFlag = ConfirmDialog.defaultFlag;
                return unit;
            }
            default: {
                int defaultChoice = ChoiceDialog.defaultChoice;
                return unit;
            }
        }
    }
}
