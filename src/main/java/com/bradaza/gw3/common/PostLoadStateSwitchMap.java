/*
 * Maps each PostLoadState ordinal to a case number, DoPostLoadSignIn to 1 and Done to 2.
 */
package com.bradaza.gw3.common;

class PostLoadStateSwitchMap
 {
	/**
	 * Each assignment is guarded, so a constant absent at run time leaves its slot at 0 instead of
	 * failing class initialization.
	 */
	static final int[] caseNumbers = new int[PostLoadState.values().length];

    static 
    {
        try 
        {
            caseNumbers[PostLoadState.DoPostLoadSignIn.ordinal()] = 1;
        }
        catch (NoSuchFieldError ignored)
        {
        }
        try 
        {
            caseNumbers[PostLoadState.Done.ordinal()] = 2;
        }
        catch (NoSuchFieldError ignored)
        {
        }
    }
}
