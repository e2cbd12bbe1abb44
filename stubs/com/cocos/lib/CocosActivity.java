// Stand-in for the Cocos engine's activity: a plain Activity here, no game surface is drawn.
package com.cocos.lib;

import android.app.Activity;

public class CocosActivity extends Activity {
}
