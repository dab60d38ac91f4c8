package com.mivorio.dev320192.app329858;

/**
 * Actions that can be taken for link clicks.
 */
public enum LinkAction {

	/**
	 * Show the RSS content in the app instead of opening the link
	 */
	SHOW_RSS_CONTENT,
	
	/**
	 * Opens the specified URI in the in-app web browser
	 */
	OPEN_LINK_IN_APP,
	
	/**
	 * Opens the designated link in an external web browser.
	 */
	OPEN_LINK_IN_BROWSER
}
