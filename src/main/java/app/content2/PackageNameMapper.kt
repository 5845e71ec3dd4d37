/*
 * Function object that returns a PackageInfo's package name and can be passed as a plain lambda.
 */
package app.content2

import android.content.pm.PackageInfo

object PackageNameMapper : (PackageInfo) -> String {

    override fun invoke(packageInfo: PackageInfo): String {
        return packageInfo.packageName
    }
}
