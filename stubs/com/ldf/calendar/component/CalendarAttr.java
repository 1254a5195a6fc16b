// A stand-in for the ldf calendar library's CalendarAttr (not the library): this stand-in shows months only, weeks
// starting on Sunday.
package com.ldf.calendar.component;

public final class CalendarAttr {
    private CalendarAttr() { }

    public enum CalendarType { MONTH }

    public enum WeekArrayType { Sunday }
}
