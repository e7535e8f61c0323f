/*
 * Process-wide login helper. login fills the profile request with id 2004 and the user's fields,
 * clears the sent flag, makes handler the dispatcher's only handler and opens a socket to the
 * configured login host and port. Later, onResponse sends that request once, on the first non-null
 * connection it is given. login must run before onResponse for the request to carry the current
 * fields.
 */
package com.evteza.GoldenFlower.network;

import com.evteza.GoldenFlower.request.EnterRoomRequest;
import com.evteza.GoldenFlower.request.LoginRequest;
import com.evteza.GoldenFlower.request.SendMessageRequest;
import com.evteza.GoldenFlower.request.UpdateProfileRequest;
import com.evteza.GoldenFlower.c.AppConfig;
import com.evteza.net2.Connection;
import com.evteza.net2.NetManager;

public class LoginManager 
{
	// Singleton
	private static LoginManager instance = null;
	
	/**
	 * Id returned by NetManager.open for the latest login.
	 */
	private int connectionId = 0;

	/** True once this login's profile request went out. */
	private boolean sent = false;
		
	private LoginRequest loginRequest = new LoginRequest();
	
	private EnterRoomRequest keepAliveRequest = new EnterRoomRequest();
	
	private UpdateProfileRequest roomRequest = new UpdateProfileRequest();

	private SendMessageRequest chatRequest = new SendMessageRequest();
	
	/**
	 * Lazily creates the single instance under the class lock.
	 */
	public static LoginManager getInstance() 
	{
		synchronized(LoginManager.class)
		{
			if(instance == null)
				instance = new LoginManager();
		}
		return instance;
	}
	
	public final void login(int id, String nickName, String nick, String email, String phone, String address, 
			String signature, String city, int userId, byte gender, byte ageGroup, int flags, GameHandler handler) 
	{
		roomRequest.setId(2004);
		roomRequest.setAvatarId(id);
		roomRequest.setRealName(nickName);
		roomRequest.setNickname(nick);
		roomRequest.setEmail(email);
		roomRequest.setPhone(phone);
		roomRequest.setAddress(address);
		roomRequest.setSignature(signature);
		roomRequest.setCity(city);
		roomRequest.setGender(gender);
		roomRequest.setAgeGroup(ageGroup);
		roomRequest.setFlags(flags);
		roomRequest.setUserId(userId);
		
		// Reset before the socket opens, so the next connection reported to onResponse sends this
		// login's request.
		sent = false;
		// @@ register handler @@
		MessageDispatcher.getInstance().onMessage(handler);

		connectionId = NetManager.getInstance().open(AppConfig.getConfigValue("network.login.host"), AppConfig.getInt("network.login.port"));
		System.out.println(AppConfig.getConfigValue("network.login.host"));
	}

	public final void onResponse(Connection connection) 
	{
		// Every screen's socket reports its connect to the login listener too; the request goes
		// out once a login, on the login's own connection.
		if (sent || connection == null) {
			return;
		}
		sent = true;
		this.roomRequest.setOwner(connection);
		this.roomRequest.send();
	}

	
	public final int getConnectionId() 
	{
		return connectionId;
	}
}
