-- Stands in for the host program's master tables (only those the service module and
-- the host stand-ins read), with the columns they use.

-- customers (arduedays, not duedays: the module's sale query reads sale.duedays unqualified)
CREATE TABLE bp (
    bpid      varchar PRIMARY KEY,
    bpname    varchar,
    crcid     varchar,
    termtype  varchar,
    arduedays smallint DEFAULT 0
);

-- customer contacts; fMainContPhone reads the main one
CREATE TABLE bpcontact (
    bpid        varchar NOT NULL,
    contactno   smallint NOT NULL,
    contactname varchar,
    phone       varchar,
    ismain      boolean DEFAULT false,
    PRIMARY KEY (bpid, contactno)
);

-- employees
CREATE TABLE emp (
    empid   varchar PRIMARY KEY,
    empname varchar
);

-- items: itemtype 'SERV' service, 'INV' stock part
CREATE TABLE item (
    itemid   varchar PRIMARY KEY,
    itemdesc varchar,
    itemtype varchar,
    usepid   boolean DEFAULT false,
    unit1    varchar,
    unit2    varchar,
    unit3    varchar,
    conv2    numeric(18,4),
    conv3    numeric(18,4)
);

-- currencies
CREATE TABLE crc (
    crcid     varchar PRIMARY KEY,
    crcname   varchar,
    crcsymbol varchar,
    excrate   numeric(18,4)
);

-- warehouses
CREATE TABLE wh (
    whid   varchar PRIMARY KEY,
    whname varchar
);

-- branches
CREATE TABLE branch (
    branchid   varchar PRIMARY KEY,
    branchname varchar
);

-- the company (one row)
CREATE TABLE cmp (
    cmpid   varchar PRIMARY KEY,
    cmpname varchar,
    cmpaddr varchar,
    phone   varchar,
    cityid  varchar
);

-- cities
CREATE TABLE city (
    cityid   varchar PRIMARY KEY,
    cityname varchar
);

-- registry (settings by key)
CREATE TABLE reg (
    regid varchar PRIMARY KEY,
    value varchar
);
