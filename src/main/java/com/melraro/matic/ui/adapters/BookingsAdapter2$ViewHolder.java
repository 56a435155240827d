package com.melraro.matic.ui.adapters;
