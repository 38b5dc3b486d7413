package com.ls.teacher;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.ls.teacher.activity.LoginActivity;
import com.ls.teacher.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import dao.impl.ContactInfoImpl;

/** Start and account: the launcher screen, login, sign up and the choice of server. */
public class StartTest extends ServerCase {

	@Test
	public void welcomeSeedsTheServerTablesAndOpensLoginAfterTwoSeconds() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
		ContactInfoImpl dao = new ContactInfoImpl(welcome);
		assertEquals("pre.study.example", dao.selectIpListAll().get(0).get("ipPath"));
		assertEquals("pre.study.example", dao.selectAllUseIp().get(0).get("useIp"));
		next(welcome, LoginActivity.class);
	}
}
