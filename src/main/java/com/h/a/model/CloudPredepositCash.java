package com.h.a.model;

public class CloudPredepositCash {
}
