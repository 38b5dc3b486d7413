package com.example.tlv;

/**
 * Thrown if a node is specified which does not exist within the
 * dom passed to the hierarchical list view
 */
public class NodeNotInTreeException extends RuntimeException
{
	private static final long serialVersionUID = 1L;
	/**
	 * The node id is put into the message as given; a null id prints as "null".
	 */
	public NodeNotInTreeException(String nodeId)
	{
		super("The tree does not contain the node specified: "+nodeId);
	}
}
