/*
 * RegisterObserver returns a long id, which UnRegisterObserver later takes to remove that
 * observer.
 */
package com.jalnovo.dcmbase.user;

public class IUserManager {
    public static native long RegisterObserver(UserManagerObserver pUserManagerOberver);
    public static native boolean UnRegisterObserver(long nObserverId);


}
