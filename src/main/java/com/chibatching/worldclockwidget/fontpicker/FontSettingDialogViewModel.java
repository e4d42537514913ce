package com.chibatching.worldclockwidget.fontpicker;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.internal.Intrinsics;

import com.chibatching.worldclockwidget.datasource.entity.FontFamily;
import com.chibatching.worldclockwidget.datasource.entity.Style;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import fontjobs.ApplyFontJob;

/**
 * Holds the font-picker dialog state and applies a chosen font to one widget.
 */
public final class FontSettingDialogViewModel extends AndroidViewModel {
    public final MutableLiveData mutableState;
    public final MutableLiveData state;

    public FontSettingDialogViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        // One LiveData, starting at null, is published under both fields, so a value set through
        // mutableState is what observers of state receive.
        MutableLiveData liveData = new MutableLiveData(null);
        this.mutableState = liveData;
        this.state = liveData;
    }

    public final void applyFont(FontFamily fontFamily, Style style, int widgetId) {
        Intrinsics.checkNotNullParameter(fontFamily, "fontFamily");
        Intrinsics.checkNotNullParameter(style, "style");
        // The job runs in viewModelScope, so it is cancelled if the view model is cleared before
        // the job finishes.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ApplyFontJob(this, fontFamily, style, widgetId, null));
    }
}
