package com.calsalor.yiyoushuo.app.event;

/**
 * Posted on the EventBus by ChoosePKTeamFragment once the user's PK team is chosen; PKDetailFragment
 * reloads the PK on it. (ChoosePKTeamFragment named it PkTeamChosenEvent.)
 */
public class ChooseTeamEvent {
}
