package com.mivorio.dev320192.app329858;

/**
 * 
 * Interface that should be implemented to track when operations complete
 * 
 */
public interface CompletionListener {
	/**
	 * This will be called on completion of an operation
	 */
	public void onComplete();
}
