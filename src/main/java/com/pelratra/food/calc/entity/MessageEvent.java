/*
 * Event object with two separate uses. The public constructor carries a HabitModel with a type
 * string such as RECORD_DELETE. The factory methods instead set a private flag, and receivers ask
 * which one it is through isRefreshMain2, isRefreshUser or isSoundRecordTurn. hasPermissions is
 * set only by refreshMain2Event and stays false otherwise.
 */
package com.pelratra.food.calc.entity;

/**
 * 事件总线
 */
public class MessageEvent {

    public static final String RECORD_DELETE = "recordDelete";

    private static final String flagRefreshMain2 = "refreshMain2";
    private static final String flagRefreshUser = "refreshUser";
    private static final String flagSoundRecordTurn = "soundRecordTurn";

    private HabitModel recordModel;
    private String type;
    private boolean hasPermissions;
    private String flag;

    public MessageEvent(String type, HabitModel recordModel) {
        this.type = type;
        this.recordModel = recordModel;
    }

    public HabitModel getRecordModel() {
        return recordModel;
    }

    public String getType() {
        return type;
    }

    public void setRecordModel(HabitModel recordModel) {
        this.recordModel = recordModel;
    }

    public void setType(String type) {
        this.type = type;
    }


    public boolean isHasPermissions() {
        return hasPermissions;
    }


   public static MessageEvent refreshMain2Event(boolean hasPermissions) {
        return new MessageEvent(flagRefreshMain2, hasPermissions);
    }
    /**
     * hasPermissions
     */
    private MessageEvent(String flag, boolean hasPermissions) {
        this.flag = flag;
        this.hasPermissions = hasPermissions;
    }

    public static MessageEvent refreshUserEvent() {
        return new MessageEvent(flagRefreshUser);
    }
    private MessageEvent(String flag) {
        this.flag = flag;
    }


    public static MessageEvent soundRecordTurnEvent() {
        return new MessageEvent(flagSoundRecordTurn);
    }


    /**
     * flag is set only by the private constructors, so these checks need an event from a factory
     * method; with the public constructor flag stays null.
     */
    public boolean isRefreshMain2() {
        return flag.equals(flagRefreshMain2);
    }


    public boolean isRefreshUser() {
        return flag.equals(flagRefreshUser);
    }



    public boolean isSoundRecordTurn() {
        return flag.equals(flagSoundRecordTurn);
    }

}
