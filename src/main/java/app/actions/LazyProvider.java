package app.actions;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import androidx.work.impl.WorkDatabase_Impl;

import app.adapter.NavigationAdapter;
import app.album.AlbumBindingInflater;
import app.album.AlbumSelectAdapter;
import app.ui.adapter.BackgroundAdapter;
import app.ui.adapter.PositionCallback;
import app.ui.adapter.StickerAdapter;
import app.ui.adapter.TextColorAdapter;
import app.ui.adapter.TextColorBindingInflater;
import ui.dialog.ChoiceDialog;
import ui.dialog.ColorPickerDialog;
import ui.dialog.ConfirmDialog;
import avatar.AvatarAdapter;
import avatar.AvatarBindingInflater;
import callback.IndexedAction;

import com.mirodor.anime.cute.avatar.creator.ui.add_character.AddCharacterActivity;
import com.mirodor.anime.cute.avatar.creator.ui.choose_avatar.ChooseAvatarActivity;
import com.mirodor.anime.cute.avatar.creator.ui.customize.CustomizeActivity;
import com.mirodor.anime.cute.avatar.creator.ui.my_creation.MyCreationActivity;
import com.mirodor.anime.cute.avatar.creator.ui.view.ViewActivity;

import java.lang.reflect.Method;

/**
 * Provider whose invoke() result is chosen by variant. Each call builds a new object. Any variant
 * above 16 takes the default branch, which returns the shared unit value.
 */
public final class LazyProvider implements k7.a_2 {
    public final int variant;

    public LazyProvider(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        W6.n_2 unit = W6.n_2.a;
        // The unused static reads below only make sure the owning class is initialized.
        switch (variant) {
            case 0: {
                int requestCode = AddCharacterActivity.REQUEST_CODE;
                // Cases 0 and 4 differ only in the BackgroundAdapter argument, 1 here and 0 there.
                return new BackgroundAdapter(1);
            }
            case 1: {
                int requestCode = AddCharacterActivity.REQUEST_CODE;
                // Cases 1 and 2 build identical adapters, but each call returns a separate
                // instance.
                return new StickerAdapter();
            }
            case 2: {
                int requestCode = AddCharacterActivity.REQUEST_CODE;
                return new StickerAdapter();
            }
            case 3: {
                int requestCode = AddCharacterActivity.REQUEST_CODE;
                TextColorAdapter textColorAdapter = new TextColorAdapter(TextColorBindingInflater.INFLATER);
                // Item clicks go to variant 5, which does nothing but return unit.
                textColorAdapter.onItemClick = new LazyProvider(5);
                textColorAdapter.onColorPick = new IndexedAction(4);
                textColorAdapter.colorListener = 1;
                return textColorAdapter;
            }
            case 4: {
                int requestCode = AddCharacterActivity.REQUEST_CODE;
                return new BackgroundAdapter(0);
            }
            case 5:
                return unit;
            case 6: {
                int initialValue = ChooseAvatarActivity.initialValue;
                AvatarAdapter avatarAdapter = new AvatarAdapter(AvatarBindingInflater.INSTANCE);
                avatarAdapter.onItemClick = new IndexedAction(5);
                return avatarAdapter;
            }
            case 7: {
                int initialValue = CustomizeActivity.initialValue;
                NavigationAdapter navigationAdapter = new NavigationAdapter(NavigationAdapter.DIFF_CALLBACK);
                navigationAdapter.onItemClick = new PositionCallback(1);
                return navigationAdapter;
            }
            case 8:
                // Hidden framework method; any lookup failure yields null.
                try {
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", null);
                    declaredMethod.setAccessible(true);
                    return declaredMethod;
                } catch (Throwable unused) {
                    return null;
                }
            case 9:
                try {
                    // A null method, a null return type or no matching four-argument
                    // beginTransaction overload all yield null. Any thrown error also yields null.
                    Method threadSessionMethod = (Method) ((W6.e_2) H0.c_2.d).getValue();
                    if (threadSessionMethod != null) {
                        Class<?> returnType = threadSessionMethod.getReturnType();
                        if (returnType != null) {
                            return returnType.getDeclaredMethod("beginTransaction", int.class, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class);
                        }
                    }
                    return null;
                } catch (Throwable ignored) {
                    return null;
                }
            case 10: {
                int tabCharacter = MyCreationActivity.TAB_CHARACTER;
                AlbumSelectAdapter albumSelectAdapter = new AlbumSelectAdapter(AlbumBindingInflater.INSTANCE);
                albumSelectAdapter.itemFactory = new IndexedAction(8);
                albumSelectAdapter.onAddClick = new PositionCallback(1);
                albumSelectAdapter.onRemoveClick = new PositionCallback(1);
                albumSelectAdapter.onPreviewClick = new PositionCallback(5);
                return albumSelectAdapter;
            }
            case 11: {
                int initialValue = ViewActivity.initialValue;
                return unit;
            }
            case 12:
                return new a1.g_2(0);
            case 13:
                // Wall-clock milliseconds, read fresh on every invoke.
                return Long.valueOf(System.currentTimeMillis());
            case 14:
                return Boolean.TRUE;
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

    /**
     * The database argument is not kept. This constructor only fixes the variant at 12.
     */
    public LazyProvider(WorkDatabase_Impl workDatabase_Impl) {
        this.variant = 12;
    }
}
