package com.BelviZo.Sdk.Json;

import com.BelviZo.Sdk.Comm.Communication;
import com.BelviZo.Sdk.Comm.IComm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
* Maintains a single JsonComm object for each connection descriptor and tracks how many users have retrieved it.
* Use Instance and then CreateMgmtComm to get a shared JsonComm, and ReleaseMgmtComm when done with it.
*/

public class JsonCommController {
	/**
	 * Guards every read-modify-write of _activeComms, so the lookup, the user count and any
	 * creation or disposal for one descriptor happen as a single step.
	 */
	private static final Object _syncLockComm = new Object();

    
    
    
    /**
    * Internal connection object maintained by the JsonCommController for all connected devices.
    */
    private class JsonConnection implements AutoCloseable {
    /**
    * Construct the wrapper object for the IComm object and JsonComm object.
    * 
    * Every JsonComm object must be attached to an active IComm object, but a single IComm object can 
    * be attached to multiple JsonComm objects
    * 
    * @param ptrComm
    */


        public JsonConnection(IComm ptrComm) {
            // This path wraps a caller-supplied comm. Only the JsonComm is marked as created here,
            // so Dispose closes it and leaves the IComm open.
            this.userCount = 1;
            this.descriptor = ptrComm.Descriptor();
            this.ptrComm = ptrComm;
            
            this.jsonComm = new JsonComm(ptrComm);
            jsonCommCreatedHere = true;
        }
        
        public JsonConnection(String commDescriptor) {
            this.userCount = 1;
            this.descriptor = commDescriptor;

            // This path opens the connection itself and marks it as owned, so Dispose closes it
            // after the JsonComm.
            this.ptrComm = Communication.CreateComm(commDescriptor);
            this.ptrComm.Open();
            ptrCommCreatedHere = true;
            
            this.jsonComm = new JsonComm(ptrComm);
            jsonCommCreatedHere = true;
        }
        
        
        /**
         * Both constructors set this to 1, so the creating caller counts as the first user.
         */
        private int userCount = 0;
        private String descriptor = "";
        private IComm ptrComm = null;
        private JsonComm jsonComm = null;
        
        private boolean ptrCommCreatedHere = false;
        private boolean jsonCommCreatedHere = false;
        
        public int AddUser() {
            userCount++;
            return userCount;
        }
        
        public int RemoveUser() {
            // The count never goes below zero, so extra releases cannot make it negative.
            if (userCount >=1) {
                userCount--;
            }
            
            return userCount;
        }
        
        public int UserCount() { return userCount; }
        
        public String Descriptor() { return descriptor; }
        
        /* To detect redundant calls */
        private boolean disposed = false;
        
        
        public IComm PtrComm() { return ptrComm; }
        
        public JsonComm JsonComm() { return jsonComm; }
        
        /**
        * Public implementation of Dispose pattern callable by consumers.
        */
        public void Dispose() {
            Dispose(true);
        }

        /**
         * Closes only what this wrapper created: the JsonComm first, then the IComm it opened.
         * Once disposed is set, later calls do nothing.
         */
        protected void Dispose(boolean disposing) {
            if (!disposed) {
                System.out.println("Disposing " + disposing + " for " + this.getClass().getName() + " to " + this.Descriptor()	);
                
                if (disposing) {
                    if (jsonCommCreatedHere) {
                        // Each flag is cleared before its close call, so a second pass never
                        // closes the same object again, even if that close throws.
                        jsonCommCreatedHere =false;
                        if (jsonComm!=null) { jsonComm.close(); }
                    }
                    
                    if (ptrCommCreatedHere) {
                        ptrCommCreatedHere = false;
                        if (ptrComm !=null) {ptrComm.Close(); }
                    }
                }

                disposed = true;
            }
        }

        // This code added to correctly implement the disposable pattern.
        @Override
		protected void finalize() throws Throwable {
            try
            {
            if (!disposed) {
            	close();
            }
            } finally {
			super.finalize();
            }
        }
        
        @Override
		public void close() throws Exception {
			Dispose();
		}
    }
 
       /**
        * Keyed by connection descriptor, so there is at most one shared connection per descriptor.
        */
       static Map<String, JsonConnection> _activeComms = new HashMap<String, JsonConnection>();
    
    private JsonCommController() {}
    
 

        private static final Object syncLockInstance = new Object();
    
    private static volatile JsonCommController instance;
    
    /**
     * Double-checked locking. The volatile field makes the fully built instance visible to threads
     * that skip the lock.
     */
    public static JsonCommController Instance() {
        if (instance == null) {
            synchronized (syncLockInstance) {
                if (instance == null) {
                    instance = new JsonCommController();
                }
            }
        }
        
        return instance;
    }
 
    /**
     * Reuses the connection for a known descriptor and adds a user, or opens a new one with a
     * count of 1. Every call needs a matching ReleaseMgmtComm.
     */
    public JsonComm CreateMgmtComm(String commDescriptor) {
        synchronized (_syncLockComm) {
            //Check if Descriptor already exists
            if (_activeComms.containsKey(commDescriptor)) {
                _activeComms.get(commDescriptor).AddUser();
            } else {
                JsonConnection item = new JsonConnection(commDescriptor);
                _activeComms.put(commDescriptor, item);
            }
            
            return _activeComms.get(commDescriptor).JsonComm();
        }
    }
    
    
    /**
     * The key is the descriptor reported by ptrComm, so comms with equal descriptors share one
     * entry.
     */
    public JsonComm CreateMgmtComm(IComm ptrComm) {
        String commDescriptor = ptrComm.Descriptor();

        synchronized (_syncLockComm) {
            //Check if Descriptor already exists
            if (_activeComms.containsKey(commDescriptor)) {
                _activeComms.get(commDescriptor).AddUser();
            } else {
                JsonConnection item = new JsonConnection(ptrComm);
                _activeComms.put(commDescriptor, item);
            }
            
            return _activeComms.get(commDescriptor).JsonComm();
        }
    }


    /**
    * Report to the controller that one of the JsonComm objects it issued is no longer used. If this is the last user for a given comm object, it will be closed and removed from the list of managed objects. If not the last, then the user counter for that comm is reduced by 1.
    * @param commDescriptor
    */
    public void ReleaseMgmtComm(String commDescriptor) {
        // Lock access to prevent RACE conditions
        synchronized (_syncLockComm) {
            // Verify key still exists before update
            if (_activeComms.containsKey(commDescriptor)) {
                int remainCount = _activeComms.get(commDescriptor).RemoveUser();

                // The last release disposes the connection before removing it from the map.
                if (remainCount <= 0) {
                    _activeComms.get(commDescriptor).Dispose();
                    try {
                        _activeComms.remove(commDescriptor);
                    }
					catch (Exception ex) {
						System.out.println("Could not close connection for '" +
							commDescriptor + "': " + ex.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Returns 0 for a descriptor that is not tracked.
     */
    public int UserCount(String commdDescriptor) {
        synchronized (_syncLockComm) {
            JsonConnection comm = _activeComms.get(commdDescriptor);
            if (comm != null) {
                return comm.UserCount();
            }

            return 0;
        }
    }

    public int ConnectionCount() {
        synchronized (_syncLockComm) {
            return _activeComms.size();
        }
    }

    /**
     * Returns a copy of the keys, so later map changes do not show in the returned list.
     */
    public List<String> Descriptors() {
        synchronized (_syncLockComm) {
            return new ArrayList<String>(_activeComms.keySet());
        }
    }

}
