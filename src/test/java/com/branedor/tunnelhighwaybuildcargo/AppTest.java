/*
 * Robolectric tests check the built app against its generated R class and manifest: the package
 * name, the application's label, icon, banner and theme, a signature-protected C2D_MESSAGE
 * permission that the app both declares and requests, that every R id maps back to its own type
 * and name, and that styleable arrays read attributes from a synthetic AttributeSet. Each test
 * reads only the Robolectric application and its PackageManager or Resources, so the tests share
 * no state and can run in any order.
 */
package com.branedor.tunnelhighwaybuildcargo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import java.lang.reflect.Field;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  /**
   * JUnit makes a new instance for each test, so each test gets the application Robolectric set up
   * for that run.
   */
  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void buildPackagesTheResourcesThatRIndexes() {
    assertEquals(R.class.getPackage().getName(), app.getPackageName());
    assertEquals(app.getPackageName(), app.getResources().getResourcePackageName(R.string.app_name));
  }

  @Test
  public void applicationCarriesLabelIconBannerAndTheme() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals(R.drawable.app_icon, info.icon);
    assertEquals(R.drawable.app_banner, info.banner);
    assertEquals(R.style.UnityThemeSelector, info.theme);
    assertEquals(app.getString(R.string.app_name), info.loadLabel(app.getPackageManager()).toString());
  }

  @Test
  public void appDeclaresAndRequestsItsC2dMessagePermission() throws Exception {
    PackageManager pm = app.getPackageManager();
    PermissionInfo permission = pm.getPermissionInfo(Manifest.permission.C2D_MESSAGE, 0);
    assertEquals(app.getPackageName(), permission.packageName);
    // Signature protection means only apps signed with the same certificate can be granted this
    // permission.
    assertEquals(PermissionInfo.PROTECTION_SIGNATURE, permission.getProtection());
    String[] requested =
        pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
    assertTrue(Arrays.asList(requested).contains(Manifest.permission.C2D_MESSAGE));
  }

  @Test
  public void everyIdInRNamesItsResource() throws Exception {
    Resources res = app.getResources();
    for (Class<?> type : R.class.getClasses()) {
      // R.styleable is skipped because its fields are int arrays and attribute indexes, not
      // resource ids, and getInt would fail on an array field.
      if (type == R.styleable.class) continue;
      for (Field field : type.getFields()) {
        int id = field.getInt(null);
        String where = type.getSimpleName() + "." + field.getName();
        assertEquals(where, type.getSimpleName(), res.getResourceTypeName(id));
        // Resource names containing dots become underscores in R field names, so a style named
        // Theme.Foo is expected as the field Theme_Foo.
        assertEquals(where, field.getName(), res.getResourceEntryName(id).replace('.', '_'));
        if (type == R.string.class) assertFalse(where, res.getString(id).isEmpty());
      }
    }
  }

  @Test
  public void styleablesReadAViewsAttributes() {
    AttributeSet attrs = Robolectric.buildAttributeSet()
        .addAttribute(R.attr.buttonSize, "wide")
        .addAttribute(R.attr.colorScheme, "dark")
        .addAttribute(R.attr.circleCrop, "true")
        .addAttribute(R.attr.adUnitId, "unit-1")
        .build();
    TypedArray signIn = app.obtainStyledAttributes(attrs, R.styleable.SignInButton);
    // The enum value "wide" is expected to resolve to 1 and "dark" to 0, and -1 is returned only
    // if the attribute is missing.
    assertEquals(1, signIn.getInt(R.styleable.SignInButton_buttonSize, -1));
    assertEquals(0, signIn.getInt(R.styleable.SignInButton_colorScheme, -1));
    TypedArray image = app.obtainStyledAttributes(attrs, R.styleable.LoadingImageView);
    assertTrue(image.getBoolean(R.styleable.LoadingImageView_circleCrop, false));
    TypedArray ads = app.obtainStyledAttributes(attrs, R.styleable.AdsAttrs);
    assertEquals("unit-1", ads.getString(R.styleable.AdsAttrs_adUnitId));
  }
}
