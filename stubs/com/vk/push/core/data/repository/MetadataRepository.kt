// Stand-in for the VK (RuStore) push client SDK, which no registry here serves: it works on this device only, with no network.
package com.vk.push.core.data.repository

import com.vk.push.core.data.source.ManifestDataSource

/** The push client's settings read from the app's manifest meta-data. */
class MetadataRepository(val dataSource: ManifestDataSource)
