/*
 * Holds shared constants: preference file names, MQTT connection settings and the preference key
 * names that the activities read and write.
 */
package com.valnelin.android.kat6wifi

const val APP_PREFERENCESkat6 = "DataESPkat6"
/**
 * InfoActivity2 reads this preference file when it builds its share text.
 */
const val APP_PREFERENCES = "DataESP"
const val MQTT_HOST = "device.example"
const val MQTT_USERNAME = "YOUR_MQTT_USERNAME"
const val MQTT_PASSWORD = "YOUR_MQTT_PASSWORD"
/**
 * MQTT_URL and SOLACE_MQTT_HOST build the same ssl URL from MQTT_HOST and port 8883.
 */
const val MQTT_URL = "ssl://$MQTT_HOST:8883"
const val MQTT_PORT = 8883

const val SOLACE_MQTT_HOST = "ssl://$MQTT_HOST:8883"
const val SOLACE_CLIENT_USER_NAME = MQTT_USERNAME
const val SOLACE_CLIENT_PASSWORD = MQTT_PASSWORD
const val SOLACE_CONNECTION_TIMEOUT = 3
const val SOLACE_CONNECTION_KEEP_ALIVE_INTERVAL = 3600
const val SOLACE_CONNECTION_CLEAN_SESSION = true
const val SOLACE_CONNECTION_RECONNECT = true

private const val TAG = "MainActivity"

const val constrefresh = "refreshtemp"
const val mylog = "mylog"

const val temp1 = "temp1"
const val vlag1 = "vlag1"
/**
 * These keys follow the base-plus-index pattern, so etip1 is the key getPartTextkat1("etip") reads
 * when i = 1.
 */
const val etip1 = "etip1"
const val idesp1 = "idesp1"
const val etLoginWifizad1 = "etLoginWifizad1"
const val etParWifizad1 = "etParWifizad1"

const val etKanal1 = "etKanal1"
const val etTempzad1 = "etTempzad1"
const val etVlagn1 = "etVlagn1"
const val etTokprivodazad1 = "etTokprivodazad1"
const val etPeriodizmerdatzad1 = "etPeriodizmerdatzad1"
const val etGistereziszad1 = "etGistereziszad1"
const val etNameDevice1 = "etNameDevice1" //название устройства
const val etVremotkr1 = "etVremotkr1"

const val flMqttPub1time1 = "flMqttPub1time1"
