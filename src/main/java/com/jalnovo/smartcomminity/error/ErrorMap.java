/*
 * Translates numeric error codes into string resource ids for user-facing messages. get() lazily
 * creates one shared instance whose SparseIntArray is filled once in the constructor. map() picks
 * the table for a type, looks the code up, and falls back to a generic message for codes the table
 * does not hold.
 */
package com.jalnovo.smartcomminity.error;

import android.util.SparseIntArray;

import com.jalnovo.smartcommunity.R;

public class ErrorMap {
	private static ErrorMap _instance;

	/**
	 * Synchronized so two threads calling get() at once cannot each create an instance.
	 */
	public synchronized static ErrorMap get()
	{
		if( _instance == null )
		{
			_instance = new ErrorMap();
		}

		return _instance;
	}

	/**
	 * The only type value that findSetByType resolves to a table.
	 */
	public static final int	TYPE_DPSDK	 = 0;

	public ErrorMap()
	{

		mDpsdkMap = new SparseIntArray();

		// Several codes share one message; for example 3, 4 and -107104 all map to
		// dpsdk_error_connect.
		mDpsdkMap.put( -107104, R.string.dpsdk_error_connect );
		mDpsdkMap.put( 3, R.string.dpsdk_error_connect );
		mDpsdkMap.put( 4, R.string.dpsdk_error_connect );
		mDpsdkMap.put( 1010, R.string.dpsdk_error_timeout );
		mDpsdkMap.put( -107101, R.string.dpsdk_error_timeout );
		mDpsdkMap.put( 1011, R.string.dpsdk_error_sync );

		mDpsdkMap.put( 1000421, R.string.cms_error_no_user_id );
		mDpsdkMap.put( 1000422, R.string.cms_error_no_name_to_id );
		mDpsdkMap.put( 1000423, R.string.cms_error_no_name );
		mDpsdkMap.put( -107105, R.string.cms_error_no_name );
		mDpsdkMap.put( 1000424, R.string.cms_error_invalid_password );
		mDpsdkMap.put( -107106, R.string.cms_error_invalid_password );
		mDpsdkMap.put( 1000425, R.string.cms_error_invalid_id );
		mDpsdkMap.put( 1000426, R.string.cms_error_user_locked );
		mDpsdkMap.put( -107107, R.string.cms_error_user_locked );
		mDpsdkMap.put( 1000427, R.string.cms_error_session_exist );
		mDpsdkMap.put( -107108, R.string.cms_error_session_exist );
		mDpsdkMap.put( 1000531, R.string.cms_error_invalid_id );

	}

	public int map( final int type, final int error )
	{
		SparseIntArray setAt = findSetByType( type );
		// SparseIntArray.get returns 0 for an absent key, and no entry stores 0, so 0 means an
		// unknown code. For example, map(TYPE_DPSDK, 1010) gives dpsdk_error_timeout, while
		// map(TYPE_DPSDK, 5) gives dpsdk_error.
		if( setAt.get(error) == 0 )
		{
			return R.string.dpsdk_error;
		}
		return setAt.get(error);
	}

	private SparseIntArray findSetByType( final int type )
	{
		SparseIntArray set = null;

		switch( type )
		{
		case TYPE_DPSDK:
			set = mDpsdkMap;
			break;
		default:
			break;
		}

		return set;
	}

	public SparseIntArray mDpsdkMap;
}
