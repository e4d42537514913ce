package com.chibatching.worldclockwidget.fontpicker;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.p0_2;

import checks.Preconditions;

import com.chibatching.worldclockwidget.datasource.entity.FontFamily;
import com.google.android.gms.internal.measurement.m3_2;

import common.ElementEncoder;

import fontjobs.ApplyFontJob;

import fontstyles.FontStyle;

public final class FontSettingDialogViewModel extends AndroidViewModel {
    public final p0_2 mutableState;
    public final p0_2 state;

    public FontSettingDialogViewModel(Application application) {
        super(application);
        Preconditions.checkParameterNotNull("application", application);
        p0_2 liveData = new p0_2(null);
        this.mutableState = liveData;
        this.state = liveData;
    }

    public final void applyFont(FontFamily fontFamily, FontStyle style, int widgetId) {
        Preconditions.checkParameterNotNull("fontFamily", fontFamily);
        Preconditions.checkParameterNotNull("style", style);
        ElementEncoder.launch(m3_2.A(this), null, 0, new ApplyFontJob(this, fontFamily, style, widgetId, null), 3);
    }
}
