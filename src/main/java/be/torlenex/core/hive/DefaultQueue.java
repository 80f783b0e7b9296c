package be.torlenex.core.hive;

import be.torlenex.core.Queue;

import java.util.ArrayList;

/**
 * First in, first out: push appends at the end and pop takes from the front.
 */
public class DefaultQueue implements Queue
{
    private ArrayList list;
    
    /**
     * Constructor will setup the queue and initialise the list.
     */
    public DefaultQueue()
    {
        list = new ArrayList();
    }
    
    /**
     * Method to push an item on the queue.
     * @param item
     * @return
     */
    public String push(String item)
    {
        list.add(item);
        
        return item;
    }
    
    /**
     * Method to pop(retrieve) an item from the queue.
     * 
     * This method will return the item, but will also remove it from the queue.
     * 
     * @return
     */
    public String pop()
    {
        // Throws IndexOutOfBoundsException on an empty queue, so check isEmpty first. Removing
        // index 0 shifts every remaining item.
        String item = (String)list.get(0);
        list.remove(0);
        
        return item;
    }
    
    /**
     * Method to check if the queue is empty.
     * @return
     */
    public boolean isEmpty()
    {
        return (list.size() == 0);
    }

    /**
     * Method that clones the current queue.
     * @return
     */
    public Object clone()
    {
        // Builds a new DefaultQueue with the same strings in the same order. Changes to either
        // queue do not affect the other.
        Queue clonedQueue = new DefaultQueue();
        
        for(int i=0; i<list.size(); i++)
        {
            clonedQueue.push((String)list.get(i));
        }
        
        return clonedQueue;
    }
}
