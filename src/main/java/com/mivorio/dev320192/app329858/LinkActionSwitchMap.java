/*
 * Maps each LinkAction ordinal to a case number from 1 to 3; a constant missing at runtime leaves
 * its slot 0 instead of failing.
 */
package com.mivorio.dev320192.app329858;

final class LinkActionSwitchMap {
	static final int[] caseByOrdinal = new int[LinkAction.values().length];
		
	static {
		try { caseByOrdinal[LinkAction.SHOW_RSS_CONTENT.ordinal()]    = 1; } catch (NoSuchFieldError ex) {}
		try { caseByOrdinal[LinkAction.OPEN_LINK_IN_APP.ordinal()]     = 2; } catch (NoSuchFieldError ex) {}
		try { caseByOrdinal[LinkAction.OPEN_LINK_IN_BROWSER.ordinal()] = 3; } catch (NoSuchFieldError ex) {}
	}
}
