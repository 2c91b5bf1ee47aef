package com.mellevia.tucao.view.usermessage;

import com.mellevia.tucao.view.MyTuCaoActivity;

/**
 * Another user's posts: MyTuCaoActivity reads the "userCode" and "userName" extras.
 */
public class UserMessageActivity extends MyTuCaoActivity {
}
