package com.example.tlv;

/**
 * Thrown when an incorrect configuration is provided to TreeListView
 */
public class TreeConfigurationException  extends RuntimeException
{
	private static final long serialVersionUID = 1L;
	/**
	 * The message is passed to RuntimeException unchanged, with no text added.
	 */
	public TreeConfigurationException(final String message)
	{
		super(message);
	}
}
